/*
 * The two voices of an interview: the candidate (the enrolled voice) and the interviewer.
 */
package app.speaker

enum class SpeakerRole { Candidate, Interviewer }
