package backnav;

/**
 * The API 34 back callback of material's MaterialBackOrchestrator (DataSource kind 23).
 */
public class BackCallbackApi34 extends BackCallbackApi33 {
}
