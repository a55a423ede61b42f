package stubserver;

/**
 * Part of the stub API server (see StubServer).
 */
class OrderPaths {

	static void register(StubServer server) throws Exception {
	}
}
