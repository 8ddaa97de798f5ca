/*
 * GuideStyle bound to a chart editor that sets margins and padding to 1 and the border to 2.
 */
package fuck;

import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.guideme.GuideStyle;

final public class DefaultGuideStyle extends GuideStyle
{
    public DefaultGuideStyle( com.torsalor.bistudio.ChartEditor aactiveEditor )
    {
        super( aactiveEditor );
        
        setMargins( 1 );
        setPadding( 1 );
        setBorder( 2 );
    }
}
