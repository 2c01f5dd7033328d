package quiet

import com.ui.unifi.play.model.database.QuietDataDao

/**
 * The quiet-hours rules the devices reported, kept in the cache database.
 */
class QuietsLocalDataSource(val quietDao: QuietDataDao)
