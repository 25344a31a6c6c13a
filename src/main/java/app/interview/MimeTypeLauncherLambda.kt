package app.interview

import app.interview.chat.SupportAttachments

internal class MimeTypeLauncherLambda(val launcher: androidx.activity.result.ActivityResultLauncher<Any>,val caseIndex : Int): Function0<Unit>
{
    override fun invoke(){
        when (caseIndex)
        {
            // Case 0 passes two types as an array; cases 1 and 2 pass a single pattern.
            0->{launcher.launch(arrayOf("text/plain", "text/markdown"))}
            1->{launcher.launch("image/*")}
            2->{launcher.launch("image/*")}
            else->{launcher.launch(SupportAttachments.ALLOWED_MIME_TYPES)}
        }
    }
}
