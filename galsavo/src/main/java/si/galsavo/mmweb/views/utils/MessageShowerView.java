/*
 * View that displays one message, which it receives once through init.
 */
package si.galsavo.mmweb.views.utils;

import si.galsavo.mmweb.views.base.BaseView;

public interface MessageShowerView extends BaseView {
	
	void init(String message);

}
