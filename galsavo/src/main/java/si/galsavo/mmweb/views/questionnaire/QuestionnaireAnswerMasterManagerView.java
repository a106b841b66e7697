/*
 * Declares the UI operations the questionnaire-answer manager presenter drives. These cover
 * building the view, enabling and showing its buttons, the shared checkbox column and its header,
 * the questionnaire list, and opening dialogs for answer forms, questionnaire search, owners,
 * vessel owners and quick options.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.List;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface QuestionnaireAnswerMasterManagerView extends QuestionnaireAnswerMasterSearchView {

	/**
	 * Called first by the presenter, before any column is added or any button state is set.
	 */
	public void initView();
	
	public void closeView();

	void showNotification(String translation);

	public void setInsertOwnerAndBoatButtonVisible(boolean visible);

	public void setInsertUnknownOwnersAndBoatsButtonVisible(boolean visible);

	public void setDeleteQuestionnaireAnswerButtonVisible(boolean visible);

	/**
	 * selectedIdList is the presenter's own list; the column reads it and keeps the checkbox state in
	 * it.
	 */
	public void addTableCheckBoxExtraColumn(String propertyId, List<Long> selectedIdList, boolean objectsAreIds);

	/**
	 * The presenter passes an HTML entity as the caption, so the header must render it as markup.
	 */
	public void setTableHeaderCaption(String columnId, String caption);

	public void updateQuestionnaireList(List<Questionnaire> questionnaires);

	/**
	 * Called after an answer is saved, and only when that answer's questionnaire is in the
	 * refreshed list.
	 */
	public void selectQuestionnaireById(Long idQuestionnaire);

	public void selectFirstQuestionnaire();

	public void setInsertQuestinnaireAnswerButtonEnabled(boolean enabled);

	public void setEditQuestinnaireAnswerButtonEnabled(boolean enabled);

	public void setInsertOwnerAndBoatButtonEnabled(boolean enabled);

	public void setInsertUnknownOwnersAndBoatsButtonEnabled(boolean enabled);

	public void setDeleteQuestionnaireAnswerButtonEnabled(boolean enabled);
	
	public void showContextClickOptionsView();

	public void showUserShortcutFormView(UserShortcut userShortcut);

	/**
	 * The returned presenter is kept by the caller so the dialog can be closed when a
	 * questionnaire is picked.
	 */
	public QuestionnaireSearchPresenter showQuestionnaireSearchView(Class<?> presenterClass, Questionnaire questionnaireFilterData);

	/**
	 * Used both for new prefilled answers and for answers loaded by id.
	 */
	public void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster);

	/**
	 * The returned presenter is kept so its view can be closed once an owner is chosen.
	 */
	public OwnerManagerPresenter showOwnerManagerView(Kupci ownerFilterData, Kupci ownerFormData, boolean insert);

	public void showVesselOwnerInsertView(Kupci ownerFilterData, Kupci ownerFormData, Plovila plovilaFormData);
	
	public void showVesselOwnerInfoView(Long idPlovila);
	
	public void showOwnerInfoView(Long idLastnika);
	
	/**
	 * Called only for answers that have a print module, boat or owner linked.
	 */
	public void showQuestionnaireAnswerMasterQuickOptionsView(VQuestionnaireAnswerMaster questionnaireAnswerMaster);

}
