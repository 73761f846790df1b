package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding named by the subclass's type argument through its static inflate and sets
 * its root as the content.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Reading it before onCreate throws, since lateinit has no value then.
     */
    lateinit var viewBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the direct superclass is read, so a subclass must extend this class directly with a
        // concrete binding class, or the cast fails.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        @Suppress("UNCHECKED_CAST")
        viewBinding = (type as Class<*>).getMethod("inflate", android.view.LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(viewBinding.root)
    }
}
