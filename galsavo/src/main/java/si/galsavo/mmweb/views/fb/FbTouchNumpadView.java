/*
 * The calls the numpad presenter makes on its view: build with a separator, show the typed text,
 * close.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mmweb.views.base.BaseView;

public interface FbTouchNumpadView extends BaseView {

	public void init(String decimalSeparator);

	public void closeView();

	public void setNumberLabelValue(String value);

}
