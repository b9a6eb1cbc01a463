package accessibility;

/** Node info a virtual view provider hands out (none are built). */
public class NodeInfo {
}
