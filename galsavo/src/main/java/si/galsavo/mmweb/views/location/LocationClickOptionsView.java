/*
 * Window operations the location options presenter needs: closing it and showing or hiding each
 * button.
 */
package si.galsavo.mmweb.views.location;

import si.galsavo.mmweb.views.base.BaseView;

public interface LocationClickOptionsView extends BaseView {

	public void closeView();

	public void setDeleteLocationButtonVisible(boolean visible);

	public void setPositionTuneButtonVisible(boolean visible);
}
