/*
 * Window operations the position tuner presenter needs: binding the step data, closing, notifying,
 * and showing or hiding the flip button.
 */
package si.galsavo.mmweb.views.marina;

import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PositionTunerView extends BaseView {
	void init(PositionTuneBindData positionTuneBindData);
	void closeView();
	void showNotification(String message);
	void setFlipButtonVisible(boolean visible);
}
