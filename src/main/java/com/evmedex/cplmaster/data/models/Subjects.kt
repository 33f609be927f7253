/*
 * Fixed catalogue of seven subjects, kept in the order listed, each pairing its code with a name,
 * an icon key and a theme colour.
 */
package com.evmedex.cplmaster.data.models

import com.evmedex.cplmaster.ui.theme.theme.CADAOrange
import com.evmedex.cplmaster.ui.theme.theme.CFPAGreen
import com.evmedex.cplmaster.ui.theme.theme.CHUFPurple
import com.evmedex.cplmaster.ui.theme.theme.CLWARed
import com.evmedex.cplmaster.ui.theme.theme.CMETCyan
import com.evmedex.cplmaster.ui.theme.theme.CNAVBlue
import com.evmedex.cplmaster.ui.theme.theme.CSYAGray

/**
 * Only CHUF passes true for enabled; the other six fall back to the default of false.
 */
val allSubjects = listOf(
    Subject("CHUF", "Human Factors", "brain", CHUFPurple, true),
    Subject("CLWA", "Flight Rules & Air Law", "shield", CLWARed),
    Subject("CNAV", "Navigation", "compass", CNAVBlue),
    Subject("CMET", "Meteorology", "cloud", CMETCyan),
    Subject("CADA", "Aerodynamics", "air", CADAOrange),
    Subject("CFPA", "Performance & Planning", "speed", CFPAGreen),
    Subject("CSYA", "General Knowledge", "settings", CSYAGray)
)
