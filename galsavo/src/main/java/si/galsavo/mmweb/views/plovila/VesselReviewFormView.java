/*
 * View contract that the review form presenter uses to drive its window. Through it the presenter
 * builds the form from a Pregledi bean and named list sources, shows messages and questions, sets
 * the comment, marks fields required, toggles fields and buttons, and opens the owner activity
 * form.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.DialogType;

public interface VesselReviewFormView extends BaseView {

	/**
	 * The map keys are property ids, such as nstanje, that tell which fields get a list of
	 * choices.
	 */
	void init(Pregledi pregledi, Map<String, ListDataSource<?>> dataSourceMap);
	
	void closeView();

	void showWarning(String warning);
	
	void showNotification(String notification);
	
	void showQuestion(DialogType dialogType, String question, String senderId);

	void setCommentValue(String comment);

	void setNStanjeFieldInputRequired();

	void setKomentarFieldInputRequired();

	void setNStanjeFieldEnabled(boolean enabled);

	void setDatumFieldEnabled(boolean enabled);

	void setKomentarFieldEnabled(boolean enabled);

	void setArchiveButtonVisible(boolean visible);

	void setConfirmButtonVisible(boolean visible);

	void setCreateActivityFromReviewButtonVisible(boolean visible);

	void showOwnerActivityFormView(Long idKupca, Activity activity);
	
}
