// Stand-in for the app's servers on this machine: starts the backend (HTTP, uploads under /oss/) and the memorial socket on loopback.
package server;

public class Servers {

    /** Args: [httpPort (default 8080)] [socketPort (default 9898)]; 0 picks a free port. */
    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        MemorialSocketServer socket = new MemorialSocketServer();
        socket.start(args.length > 1 ? Integer.parseInt(args[1]) : 9898);
        System.out.println("backend  http://127.0.0.1:" + backend.getPort() + "/app/");
        System.out.println("uploads  http://127.0.0.1:" + backend.getPort() + "/oss/<bucket>/<objectKey>");
        System.out.println("socket   127.0.0.1:" + socket.getPort());
    }
}
