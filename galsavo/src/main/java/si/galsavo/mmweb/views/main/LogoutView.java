package si.galsavo.mmweb.views.main;

import si.galsavo.mmweb.views.base.BaseView;

/**
 * Lets a presenter build the logout screen, given the marina-master flag.
 */
public interface LogoutView extends BaseView {

	void init(boolean marinaMaster);

}
