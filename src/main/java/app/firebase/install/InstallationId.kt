/*
 * Holds an installation fid and auth token; toString prints both values.
 */
package app.firebase.install

data class InstallationId(
    val fid: String?,
    val authToken: String?
) {
    override fun toString(): String = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
