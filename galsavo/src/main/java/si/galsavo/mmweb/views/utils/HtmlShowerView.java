/*
 * init receives the HTML markup the window displays.
 */
package si.galsavo.mmweb.views.utils;

import si.galsavo.mmweb.views.base.BaseView;

public interface HtmlShowerView extends BaseView {
	void init(String html);
}
