/*
 * Contract between BerthReviewFormPresenter and its window. init builds the form from the entity
 * and data sources, and the other methods act on fields and buttons created there, so they must be
 * called after init.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthReviewFormView extends BaseView {
	
	void init(PreglediPrivez preglediPrivez, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	void showWarning(String warning);

	void showNotification(String notification);

	void setNstanjePrivezFieldInputRequired();

	void setKomentarFieldInputRequired();

	void setNstanjePrivezFieldEnabled(boolean enabled);
	
	void setKomentarFieldEnabled(boolean enabled);

	void setConfirmButtonVisible(boolean visible);

	void setCommentValue(String comment);

}
