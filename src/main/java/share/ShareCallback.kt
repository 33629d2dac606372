package share

/**
 * Told how a share to a social app (WeChat, Douyin) ended; a caller overrides what it needs.
 */
interface ShareCallback
