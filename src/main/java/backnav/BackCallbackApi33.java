package backnav;

/**
 * The API 33 back callback of material's MaterialBackOrchestrator (DataSource kind 23).
 */
public class BackCallbackApi33 {
}
