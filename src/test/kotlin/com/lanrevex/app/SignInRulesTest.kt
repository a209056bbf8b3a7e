/*
 * Calls OnboardingViewModel.needsProfileSetup directly on User values, with no activity or
 * backend.
 */
package com.lanrevex.app

import app.booking.OnboardingViewModel
import com.lanrevex.app.data.model.User
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** When a signed-in user still gets the profile and salon setup form. */
class SignInRulesTest {
    @Test
    fun setupIsNeededWithoutARealNameOrWithoutAnySalon() {
        // A shop id does not spare a user named Guest. Once the name is real, either a salon name
        // or a shop id is enough.
        assertTrue(OnboardingViewModel.needsProfileSetup(User(name = "Guest", shopId = "s1")))
        assertTrue(OnboardingViewModel.needsProfileSetup(User(name = "Meera Nayak")))
        assertFalse(OnboardingViewModel.needsProfileSetup(User(name = "Meera Nayak", salonName = "Meera's Hair Lounge")))
        assertFalse(OnboardingViewModel.needsProfileSetup(User(name = "Meera Nayak", shopId = "s1")))
    }
}
