package admin

/**
 * An event of the admin-lock screen: a confirmation to show before a selection widened to whole
 * groups is applied (LockSource), or the counts of devices locked and unlocked (AdminLockApplied).
 */
interface LockInfo
