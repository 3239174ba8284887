// Stand-in for the view accessors the Kotlin Android Extensions plugin generated for
// layout/fragment_ocr.xml (the plugin is gone in Kotlin 2): each looks the view up by its id.
package kotlinx.android.synthetic.main.fragment_ocr

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.dravono.apps.core.ui.widget.PhoneNumberInputView
import resources.R

/**
 * Each access looks the view up again, and requireView() throws when the fragment has no view,
 * whereas the plugin's accessors cached views and gave null there.
 */
val Fragment.cardImage: ImageView get() = requireView().findViewById(R.id.cardImage)
val Fragment.saveButton: Button get() = requireView().findViewById(R.id.saveButton)
val Fragment.firstName: EditText get() = requireView().findViewById(R.id.firstName)
val Fragment.lastName: EditText get() = requireView().findViewById(R.id.lastName)
val Fragment.office_phone_number: PhoneNumberInputView get() = requireView().findViewById(R.id.office_phone_number)
val Fragment.mobile_phone_number: PhoneNumberInputView get() = requireView().findViewById(R.id.mobile_phone_number)
val Fragment.email_input: EditText get() = requireView().findViewById(R.id.email_input)
val Fragment.company_input: EditText get() = requireView().findViewById(R.id.company_input)
val Fragment.position_input: EditText get() = requireView().findViewById(R.id.position_input)
val Fragment.website_input: EditText get() = requireView().findViewById(R.id.website_input)
val Fragment.lottieView: View get() = requireView().findViewById(R.id.lottieView)
val Fragment.scrollView: View get() = requireView().findViewById(R.id.scrollView)
