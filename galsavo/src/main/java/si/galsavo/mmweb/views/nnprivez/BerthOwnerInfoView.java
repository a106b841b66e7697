/*
 * Defines what BerthOwnerInfoPresenter needs from its view: set the layout orientation, append
 * clickable read-only lines, and clear them.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.common.enums.OrientationType;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthOwnerInfoView extends BaseView {
	
	void initView(OrientationType orientation);
	
	void addOwnerTextFieldWithClickLayout(String caption, Long idLastnika, String text);

	void addBoatTextFieldWithClickLayout(String caption, Long idPlovila, String text);
	
	void removeAllInnerComponents();

}
