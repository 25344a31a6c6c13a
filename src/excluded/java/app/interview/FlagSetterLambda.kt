/*
 * Writes a fixed value into the shared stateHolder each time it is invoked, and caseIndex picks
 * the value. Most indexes write true or false, 13 writes an empty string, 16 to 18 write null, and
 * 15 and 19 flip the current Boolean. Any index outside 0 to 28, negative ones included, falls to
 * else and writes true.
 */
package app.interview

internal class FlagSetterLambda(val stateHolder: I.d0_2,val caseIndex : Int) : Function0<Unit>
{
    override fun invoke()
    {
        when (caseIndex)
        {
            0->{stateHolder.value = true}
            1->{stateHolder.value = false}
            2->{InterviewScreens.connectedModes
                stateHolder.value = false}
            3->{InterviewScreens.connectedModes
                stateHolder.value = true}
            4->{stateHolder.value = false}
            5->{InterviewScreens.connectedModes
                stateHolder.value = true}
            6->{stateHolder.value = false}
            7->{stateHolder.value = true}
            8->{stateHolder.value = false}
            9->{stateHolder.value = true}
            10->{stateHolder.value = false}
            11->{stateHolder.value = true}
            12->{stateHolder.value = false}
            13->{stateHolder.value = ""}
            14->{stateHolder.value = false}
            // The flip casts the current value to Boolean, so it throws if the holder is null or
            // holds something that is not a Boolean; a stored false becomes true.
            15->{stateHolder.value = !(stateHolder.value as Boolean)}
            16->{SupportAttachments.FILE_NAME_PATTERN
                stateHolder.value = null}
            17->{stateHolder.value = null}
            18->{SupportAttachments.FILE_NAME_PATTERN
                stateHolder.value = null}
            19->{stateHolder.value = !(stateHolder.value as Boolean)}
            20->{stateHolder.value = false}
            21->{stateHolder.value = false}
            22->{stateHolder.value = false}
            23->{stateHolder.value = true}
            24->{stateHolder.value  = true}
            25->{stateHolder.value = false}
            26->{stateHolder.value = false}
            27->{stateHolder.value = false}
            28->{stateHolder.value = true}
            else-> {stateHolder.value = true}
        }
    }
}
