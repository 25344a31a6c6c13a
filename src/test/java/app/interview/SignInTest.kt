package app.interview

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.XmApplication
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app: XmApplication = ApplicationProvider.getApplicationContext()

    private val stores = mutableListOf<ViewModelStore>()

    /** A new start: the view model built by its factory, as `by viewModels` does. */
    private fun newViewModel(): InterviewViewModel {
        stores.forEach { it.clear() }
        return ViewModelProvider(ViewModelStore().also { stores += it }, ViewModelFactory(app))[InterviewViewModel::class.java]
    }

    @Test
    fun signInWithTheSmsCodeAndVerifyTheTokenOnTheNextStart() {
        onMain { app.settings.setPrivacyConsent(true) }
        val vm = newViewModel()
        waitOnMain { !vm.account.value.checking }
        val phone = "13812345678"
        vm.sendCode(phone)
        waitOnMain { vm.account.value.codeSentAt != null }
        val code = StandIn.lastCode(phone)

        vm.login(phone, if (code == "000000") "111111" else "000000")
        waitOnMain { vm.account.value.message != null && !vm.account.value.busy }
        assertFalse(vm.account.value.loggedIn)
        assertNull(onMain { app.settings.token() })
        // A code with a letter is refused before it is sent.
        vm.login(phone, "12345a")
        waitOnMain { vm.account.value.message == "验证码应为 6 位数字" }

        vm.login(phone, code)
        waitOnMain { vm.account.value.loggedIn }
        assertNotNull(onMain { app.settings.token() })
        assertEquals(phone, vm.account.value.phone)

        // The next start verifies the stored token (/api/auth/me) and signs in with it.
        val next = newViewModel()
        waitOnMain { next.account.value.loggedIn }
        settle()

        // A token the server refuses signs out and is cleared.
        onMain { app.settings.saveAuth(phone, "1", "not-a-token") }
        val refused = newViewModel()
        waitOnMain { !refused.account.value.checking }
        assertFalse(refused.account.value.loggedIn)
        assertNull(onMain { app.settings.token() })
        stores.forEach { it.clear() }
        settle()
    }
}
