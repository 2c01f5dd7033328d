/*
 * Holds a ConfigRepository, exposed as updateRepository, with no further behavior.
 */
package app.updates

import app.store.ConfigRepository

class UpdateRepositoryHolder(val updateRepository: ConfigRepository)
