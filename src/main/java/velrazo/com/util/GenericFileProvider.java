/*
 * A FileProvider subclass that adds nothing, so it keeps FileProvider's behaviour unchanged.
 */
package velrazo.com.util;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
