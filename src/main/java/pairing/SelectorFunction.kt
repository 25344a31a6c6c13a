package pairing

// Picks the text part of an (id, text) transcript entry
internal val TEXT_SELECTOR: (Pair<String, String>) -> CharSequence = { it.second }

// Picks the first capture group of a regex match
internal val SECOND_SELECTOR: (MatchResult) -> String = { m -> m.groupValues[1] }
