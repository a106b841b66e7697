/*
 * Mobile manager screen for questionnaire answers, built on the answer search view so it reuses
 * that view's filter form, tab layout and result table. It adds insert and edit buttons in the
 * view's right-hand slot, each holding the presenter event bus and the event it raises. Table and
 * filter methods work on the inherited table and form. Every show method hands the same presenter
 * bus to the proxy's mobile view shower, so views opened from here report to the same bus. The
 * caller must run initView before the button setters, and init plus
 * addQuestionnaireAnswerMasterTable before the table methods.
 */
package si.galsavo.mmwebmobile.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterManagerView;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSearchPresenter;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class QuestionnaireAnswerMasterManagerViewImplMobile extends QuestionnaireAnswerMasterSearchViewImplMobile implements QuestionnaireAnswerMasterManagerView {

	/**
	 * Assigned only in initView, so setInsertQuestinnaireAnswerButtonEnabled throws
	 * NullPointerException if called before it.
	 */
	private InsertButton insertQuestinnaireAnswerButton;
	private EditButton editQuestionnaireAnswerButton;

	public QuestionnaireAnswerMasterManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);		
	}	
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Both buttons have an empty caption and get the presenter bus plus their own event
		// instance, so a click reaches the presenter through that bus rather than through a
		// listener here.
		insertQuestinnaireAnswerButton = new InsertButton(getPresenterEventBus(), "", new QuestionnaireEvents.InsertQuestionnaireAnswerEvent());
		editQuestionnaireAnswerButton = new EditButton(getPresenterEventBus(), "", new QuestionnaireEvents.EditQuestionnaireAnswerEvent());
		buttonsLayout.addComponents(new Component[]{insertQuestinnaireAnswerButton, editQuestionnaireAnswerButton});
		
		// Sets the button row as the view's right-hand component; the inherited search content is
		// left as it is.
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		// Closing goes back one step in the navigation stack instead of closing a window, because
		// this view is pushed onto that stack.
		getProxy().getNavigationViewManager().navigateBack();		
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void setInsertOwnerAndBoatButtonVisible(boolean visible) {
		//not used
	}
	
	@Override
	public void setInsertUnknownOwnersAndBoatsButtonVisible(boolean visible) {
		//not used
	}

	@Override
	public void setDeleteQuestionnaireAnswerButtonVisible(boolean visible) {
		//not used
		
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<Long> selectedIdList, boolean objectsAreIds) {
		// The generator gets the shared selectedIdList; objectsAreIds tells it whether the row
		// objects are ids themselves.
		CheckBoxColumnGenerator<Long> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedIdList, objectsAreIds);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// Needs the table made by addQuestionnaireAnswerMasterTable; calling this earlier fails on
		// a null table.
		getQuestionnaireAnswerMasterTable().addExtraColumns(selectedExtraColumn);		
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getQuestionnaireAnswerMasterTable().setColumnHeader(propertyId, caption);
	}

	/**
	 * The cast depends on the field creator building "idQuestionnaire" as a BasicNativeSelect,
	 * which the search view also relies on; any other field type throws ClassCastException here
	 * and in the two selection methods below.
	 */
	@Override
	public void updateQuestionnaireList(List<Questionnaire> questionnaireList) {
		((BasicNativeSelect) getQuestionnaireAnswerMasterFilterForm().getField("idQuestionnaire")).updateBeanContainer(questionnaireList, Questionnaire.class, Long.class);
	}

	@Override
	public void selectQuestionnaireById(Long id) {
		((BasicNativeSelect) getQuestionnaireAnswerMasterFilterForm().getField("idQuestionnaire")).selectValueById(id);
	}

	/**
	 * The select does not allow a null choice, so after the list is refreshed this picks a
	 * concrete questionnaire as the filter's starting value.
	 */
	@Override
	public void selectFirstQuestionnaire() {
		((BasicNativeSelect) getQuestionnaireAnswerMasterFilterForm().getField("idQuestionnaire")).selectFirstItem();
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
		//not used
		
	}

	@Override
	public void setInsertUnknownOwnersAndBoatsButtonEnabled(boolean enabled) {
		//not used
		
	}

	@Override
	public void setDeleteQuestionnaireAnswerButtonEnabled(boolean enabled) {
		//not used
		
	}

	@Override
	public void showContextClickOptionsView() {
		//not used
		
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		//not used
		
	}

	/**
	 * Returns the opened search view's presenter so the caller can talk to it; callerClass and the
	 * filter data are passed on unchanged.
	 */
	@Override
	public QuestionnaireSearchPresenter showQuestionnaireSearchView(Class<?> callerClass, Questionnaire questionnaireFilterData) {
		return getProxy().getViewShowerMobile().showQuestionnaireSearchView(getPresenterEventBus(), callerClass, questionnaireFilterData);
	}

	@Override
	public void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
		
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		//not used
		return null;
	}

	@Override
	public void showVesselOwnerInsertView(Kupci kupciFilterData, Kupci kupciFormData, Plovila plovilaFormData) {
		//not used
		
	}

	/**
	 * Opens vessel information by boat id; showOwnerInfoView below does the same for an owner id.
	 */
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
		
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
		
	}

	@Override
	public void showQuestionnaireAnswerMasterQuickOptionsView(VQuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerMasterQuickOptionsView(getPresenterEventBus(), questionnaireAnswerMaster);
	}

}
