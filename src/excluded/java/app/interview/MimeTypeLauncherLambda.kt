/*
 * Passes a MIME filter to launcher.N, chosen by caseIndex: text and markdown for 0, images for 1
 * and 2, and SupportAttachments.ALLOWED_MIME_TYPES for any other index.
 */
package app.interview

internal class MimeTypeLauncherLambda(val launcher: c.h_2,val caseIndex : Int): Function0<Unit>
{
    override fun invoke(){
        when (caseIndex)
        {
            0->{launcher.N(arrayOf("text/plain", "text/markdown"))}
            1->{launcher.N("image/*")}
            2->{launcher.N("image/*")}
            else->{launcher.N(SupportAttachments.ALLOWED_MIME_TYPES)}
        }
    }
}
