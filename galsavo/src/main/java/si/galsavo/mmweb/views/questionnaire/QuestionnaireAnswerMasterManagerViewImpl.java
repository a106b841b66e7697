/*
 * Builds the manager screen for questionnaire answers on top of the inherited search view by
 * adding a row of action buttons under it, and lets a presenter drive that screen through the
 * interface methods. Each button posts its own QuestionnaireEvents event to the presenter event
 * bus, and the presenter answers by toggling the buttons' visibility or enabled state, filling or
 * selecting the questionnaire combo box in the filter form, or opening other views. Every show
 * method hands the same presenter event bus to the proxy's view shower, so events raised in the
 * opened view reach this screen's presenter.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

/**
 * The button fields stay null until initView runs, so the setVisible and setEnabled methods below
 * throw a NullPointerException if called before it.
 */
public class QuestionnaireAnswerMasterManagerViewImpl extends QuestionnaireAnswerMasterSearchViewImpl implements QuestionnaireAnswerMasterManagerView {
	
	private InsertButton insertQuestinnaireAnswerButton;
	private EditButton editQuestionnaireAnswerButton;
	private DeleteButton deleteQuestionnaireAnswerButton;
	private InsertButton insertOwnerAndBoatButton;
	private InsertButton insertUnknownOwnersAndBoatsButton;

	public QuestionnaireAnswerMasterManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Runs after the superclass constructor has finished, so anything the inherited view sets
		// up is already in place.
		addContextClickListener();
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The insert, edit and delete buttons get only the locale, while the two owner-and-boat
		// buttons get a translated caption string instead.
		insertQuestinnaireAnswerButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new QuestionnaireEvents.InsertQuestionnaireAnswerEvent());
		editQuestionnaireAnswerButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new QuestionnaireEvents.EditQuestionnaireAnswerEvent());
		deleteQuestionnaireAnswerButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), new QuestionnaireEvents.DeleteQuestionnaireAnswerEvent());
		insertOwnerAndBoatButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_OWNER_AND_BOAT"), new QuestionnaireEvents.InsertOwnerAndBoatEvent());
		insertUnknownOwnersAndBoatsButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_UNKNOWN_OWNERS_AND_BOATS"), new QuestionnaireEvents.InsertUnknownOwnersAndBoatsEvent());
		// The order given here is the order on screen: the delete button comes last, after the two
		// owner-and-boat buttons, even though it is declared third.
		buttonsLayout.addComponents(insertQuestinnaireAnswerButton, editQuestionnaireAnswerButton, insertOwnerAndBoatButton, insertUnknownOwnersAndBoatsButton, deleteQuestionnaireAnswerButton);
		getLayout().addComponent(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void setInsertOwnerAndBoatButtonVisible(boolean visible) {
		insertOwnerAndBoatButton.setVisible(visible);
	}
	
	@Override
	public void setInsertUnknownOwnersAndBoatsButtonVisible(boolean visible) {
		insertUnknownOwnersAndBoatsButton.setVisible(visible);
	}
	
	@Override
	public void setDeleteQuestionnaireAnswerButtonVisible(boolean visible) {
		deleteQuestionnaireAnswerButton.setVisible(visible);
	}
	
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<Long> selectedIdList, boolean objectsAreIds) {
		// The generator gets the presenter event bus and the list of selected ids, so ticking a
		// box in the new column can be reported to the presenter; the column is attached under
		// propertyId.
		CheckBoxColumnGenerator<Long> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedIdList, objectsAreIds);
	    TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
	    getQuestionnaireAnswerMasterTable().addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getQuestionnaireAnswerMasterTable().setColumnHeader(propertyId, caption);
	}
	
	@Override
	public void updateQuestionnaireList(List<Questionnaire> questionnaireList) {
		((BasicComboBox) getQuestionnaireAnswerMasterFilterForm().getField("idQuestionnaire")).updateBeanContainer(questionnaireList, Questionnaire.class, Long.class);
	}
	
	@Override
	public void selectQuestionnaireById(Long id) {
		((BasicComboBox) getQuestionnaireAnswerMasterFilterForm().getField("idQuestionnaire")).selectValueById(id);
	}
	
	@Override
	public void selectFirstQuestionnaire() {
		((BasicComboBox) getQuestionnaireAnswerMasterFilterForm().getField("idQuestionnaire")).selectFirstItem();
	}
	
	@Override
	public void setInsertQuestinnaireAnswerButtonEnabled(boolean enabled) {
		insertQuestinnaireAnswerButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditQuestinnaireAnswerButtonEnabled(boolean enabled) {
		editQuestionnaireAnswerButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertOwnerAndBoatButtonEnabled(boolean enabled) {
		insertOwnerAndBoatButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertUnknownOwnersAndBoatsButtonEnabled(boolean enabled) {
		insertUnknownOwnersAndBoatsButton.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteQuestionnaireAnswerButtonEnabled(boolean enabled) {
		deleteQuestionnaireAnswerButton.setEnabled(enabled);
	}
	
	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public QuestionnaireSearchPresenter showQuestionnaireSearchView(Class<?> callerClass, Questionnaire questionnaireFilterData) {
		// Returns the presenter of the opened search view so the caller can keep working with it
		// after the window is shown.
		return getProxy().getViewShower().showQuestionnaireSearchView(getPresenterEventBus(), callerClass, questionnaireFilterData);
	}

	@Override
	public void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShower().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		// The caller chooses only the filter data, the form data and whether to close after an
		// insert; the last three arguments to the view shower are always false, null and null.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, null, null);
	}
	
	@Override
	public void showVesselOwnerInsertView(Kupci kupciFilterData, Kupci kupciFormData, Plovila plovilaFormData) {
		// The first argument is always null and the two trailing flags are always false; only the
		// owner filter data, owner form data and vessel form data come from the caller.
		getProxy().getViewShower().showVesselOwnerInsertView(getPresenterEventBus(), null, kupciFilterData, kupciFormData, plovilaFormData, false, false);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showQuestionnaireAnswerMasterQuickOptionsView(VQuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShower().showQuestionnaireAnswerMasterQuickOptionsView(getPresenterEventBus(), questionnaireAnswerMaster);
	}
}
