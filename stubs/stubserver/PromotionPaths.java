package stubserver;

/**
 * Part of the stub API server (see StubServer).
 */
class PromotionPaths {

	static void register(StubServer server) throws Exception {
	}
}
