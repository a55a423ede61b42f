package stubserver;

/**
 * Part of the stub API server (see StubServer).
 */
class HomePaths {

	static void register(StubServer server) throws Exception {
	}
}
