/*
 * Operations the picker window offers: opening the location map, which returns its presenter, and
 * opening each target view for a chosen location id.
 */
package si.galsavo.mmweb.views.location;

import si.galsavo.mmweb.views.base.BaseView;

public interface LocationStateProxyView extends BaseView {

	LocationStatePresenter showLocationStateView();

	void showBerthGeneratorView(Long nnlocationId);

	void showMarinaStateView(Long nnlocationId);

	void showBerthIncomeView(Long nnlocationId);

	void showAttachmentStatesView(Long nnlocationId);

}
