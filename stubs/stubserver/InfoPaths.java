package stubserver;

/**
 * Part of the stub API server (see StubServer).
 */
class InfoPaths {

	static void register(StubServer server) throws Exception {
	}
}
