/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, which can't be had here):
 * only the phone-auth members the app calls (phoneauth/PhoneOtpSession, PhoneVerificationCallbacks).
 *
 * - PhoneAuthProvider.verifyPhoneNumber issues a fresh 6-digit code and verification id for each
 *   request (a resend too) and "sends the SMS" by logging it: android.util.Log tag "FirebaseAuthStub"
 *   and stdout, as `SMS verification code for +919876543210: 123456`. Then it calls onCodeSent.
 *   A number that is not in E.164 form fails with FirebaseAuthInvalidCredentialsException.
 * - signInWithCredential accepts only the code issued for that verification id, once.
 * - The signed-in user's ID token is "stub-idtoken:<phone>", <phone> being the verified E.164
 *   number, e.g. "stub-idtoken:+919876543210". The backend replacement's OTP login accepts a token of
 *   exactly this form for the phone it names.
 * Tasks are the real com.google.android.gms.tasks ones, already complete when returned.
 */
package com.google.firebase.auth

import android.app.Activity
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val phoneCredential = credential as PhoneAuthCredential
        val issued = PhoneAuthProvider.issued[phoneCredential.verificationId]
            ?: return Tasks.forException(
                FirebaseAuthInvalidCredentialsException(
                    "ERROR_SESSION_EXPIRED",
                    "The sms code has expired. Please re-send the verification code to try again. [ session-expired ]"
                )
            )
        if (issued.code != phoneCredential.smsCode) {
            return Tasks.forException(
                FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid. [ invalid-verification-code ]"
                )
            )
        }
        PhoneAuthProvider.issued.remove(phoneCredential.verificationId)
        val user = FirebaseUser("stub-" + issued.phoneNumber.filter { it.isDigit() }, issued.phoneNumber)
        currentUser = user
        return Tasks.forResult(object : AuthResult {
            override val user: FirebaseUser = user
        })
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

interface AuthResult {
    val user: FirebaseUser?
}

class FirebaseUser internal constructor(val uid: String, val phoneNumber: String) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult("stub-idtoken:$phoneNumber"))
}

class GetTokenResult internal constructor(val token: String?)

abstract class AuthCredential

class PhoneAuthCredential internal constructor(
    internal val verificationId: String,
    val smsCode: String?
) : AuthCredential()

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

class PhoneAuthOptions private constructor(
    internal val phoneNumber: String,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks,
    internal val forceResendingToken: PhoneAuthProvider.ForceResendingToken?
) {
    class Builder internal constructor(private val auth: FirebaseAuth) {
        private var phoneNumber: String? = null
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null
        private var token: PhoneAuthProvider.ForceResendingToken? = null

        fun setPhoneNumber(phoneNumber: String): Builder = apply { this.phoneNumber = phoneNumber }
        fun setTimeout(timeout: Long, unit: TimeUnit): Builder = this
        fun setActivity(activity: Activity): Builder = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks): Builder =
            apply { this.callbacks = callbacks }
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken): Builder = apply { this.token = token }

        fun build(): PhoneAuthOptions = PhoneAuthOptions(
            requireNotNull(phoneNumber) { "You must specify a phone number." },
            requireNotNull(callbacks) { "You must specify callbacks on your PhoneAuthOptions." },
            token
        )
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth): Builder = Builder(auth)
    }
}

class PhoneAuthProvider private constructor() {
    class ForceResendingToken internal constructor(internal val phoneNumber: String)

    abstract class OnVerificationStateChangedCallbacks {
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {
        }

        open fun onCodeAutoRetrievalTimeOut(verificationId: String) {
        }

        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)

        abstract fun onVerificationFailed(e: FirebaseException)
    }

    internal class IssuedCode(val phoneNumber: String, val code: String)

    companion object {
        const val TAG = "FirebaseAuthStub"
        internal val issued = ConcurrentHashMap<String, IssuedCode>()
        private val random = SecureRandom()
        private val e164 = Regex("^\\+[1-9][0-9]{7,14}$")

        @JvmStatic
        fun verifyPhoneNumber(options: PhoneAuthOptions) {
            val phone = options.phoneNumber
            if (!e164.matches(phone)) {
                options.callbacks.onVerificationFailed(
                    FirebaseAuthInvalidCredentialsException(
                        "ERROR_INVALID_PHONE_NUMBER",
                        "The format of the phone number provided is incorrect. [ Invalid format. ]"
                    )
                )
                return
            }
            val verificationId = UUID.randomUUID().toString()
            val code = String.format("%06d", random.nextInt(1_000_000))
            issued[verificationId] = IssuedCode(phone, code)
            // Where the SMS would arrive: the log and stdout.
            val sms = "SMS verification code for $phone: $code"
            Log.i(TAG, sms)
            println("[$TAG] $sms")
            options.callbacks.onCodeSent(verificationId, ForceResendingToken(phone))
        }

        @JvmStatic
        fun getCredential(verificationId: String, smsCode: String): PhoneAuthCredential =
            PhoneAuthCredential(verificationId, smsCode)
    }
}
