package stubserver;

/**
 * Part of the stub API server (see StubServer).
 */
class ProductPaths {

	static void register(StubServer server) throws Exception {
	}
}
