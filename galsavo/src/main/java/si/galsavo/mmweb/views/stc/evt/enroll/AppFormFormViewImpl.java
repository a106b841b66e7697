/*
 * Builds the editing window for one application form: a tab sheet with the form's own fields
 * (name, header, footer), plus tabs that hold lazily loaded tables of its sections and questions.
 * init must run first, because it binds the bean and creates the layouts. Only after that can the
 * presenter attach the section and question tables or the section filter combo, or toggle tab
 * visibility, since those methods write into layouts created there. Each attached table gets its
 * own event bus, while insert buttons, forwarded table selections and the section filter report to
 * this view's presenter event bus.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class AppFormFormViewImpl extends BaseViewWindowImpl implements AppFormFormView {
	
	private ScAppForm appForm;
	/**
	 * Binds the edited form bean's properties; fieldCreator builds the name, header and footer
	 * fields through it.
	 */
	private BeanFieldGroup<ScAppForm> form;
	/**
	 * Separate binding for the question filter bean behind the section combo; it stays null until
	 * initSectionFilter runs, which refreshSectionFilterData checks.
	 */
	private BeanFieldGroup<ScAppFormQuestion> formQuestion;
	private FieldCreator<ScAppForm> fieldCreator;
	private FieldCreator<ScAppFormQuestion> fieldCreatorQuestion;
	private GridLayout mainLayout;
	private VerticalLayout appFormLayout;
	private TabSheet.Tab tabSections;
	private VerticalLayout sectionsLayout;
	private TabSheet.Tab tabQuestions;
	private VerticalLayout questionsLayout;
	/**
	 * Current section filter field, kept so that a refresh can swap it in place.
	 */
	private Component sectionCombo;
	
	public AppFormFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
        super(presenterEventBus, proxy, true, -1);
    }
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(ScAppForm appForm, boolean readOnly, boolean allowDelete) {
		// The bean binding and field creator are set up before the layout, because
		// getComponentsLayout asks fieldCreator for the name, header and footer fields and
		// initLayout needs isNew from the bean.
		this.appForm = appForm;
		form = getProxy().getWebUtilityManager().createFormForBean(ScAppForm.class, appForm);
		fieldCreator = new FieldCreator<>(ScAppForm.class, form, null, getPresenterEventBus(), this.appForm, getProxy().getFieldCreatorProxyData());
		
		initLayout(this.appForm.isNew(), readOnly, allowDelete);
	}
	
	private void initLayout(boolean isNew, boolean readOnly, boolean allowDelete) {
		getLayout().setSizeUndefined();
		mainLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		mainLayout.setSpacing(true);
		mainLayout.setMargin(true);
		mainLayout.setSizeFull();
		
		// Must run before the buttons are added: getComponentsLayout creates appFormLayout, into
		// which the button bar is placed further down.
		mainLayout.addComponent(getComponentsLayout(isNew), 0, 0);
		
		List<CommonButtonType> buttons = new ArrayList<>();
		// Read-only mode gives APPFORM, an optional DELETE and CLOSE; editable mode gives CANCEL,
		// DELETE, APPFORM and CONFIRM in that order. For example, readOnly=true with
		// allowDelete=false yields just APPFORM and CLOSE.
		if(readOnly) {
			buttons.add(CommonButtonType.APPFORM);
			if(allowDelete) {
				buttons.add(CommonButtonType.DELETE);
			}
			buttons.add(CommonButtonType.CLOSE);
		} else {
			buttons = Arrays.asList(CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.APPFORM, CommonButtonType.CONFIRM);
		}
		CommonButtonsLayout commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), buttons.toArray(new CommonButtonType[buttons.size()]));
		
		getLayout().addComponent(mainLayout);
		// The button bar goes at the bottom of the first tab, not under the whole tab sheet.
		appFormLayout.addComponent(commonButtons);
		
		// This is the same condition under which DELETE was put in the list, so the lookup is only
		// made when that button exists; a new, unsaved form cannot be deleted.
		if(!readOnly || allowDelete) {
			commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(!isNew);
		}
		// APPFORM is in every button set; it stays disabled until the form has been saved, and its
		// caption is replaced with a translated text.
		commonButtons.getButtonBasedOnType(CommonButtonType.APPFORM).setEnabled(!isNew);
		commonButtons.getButtonBasedOnType(CommonButtonType.APPFORM).setCaption(getProxy().getTranslation("TEST_NS"));
		appFormLayout.setComponentAlignment(commonButtons, Alignment.MIDDLE_RIGHT);
	}
	
	private Component getComponentsLayout(boolean isNew) {
		TabSheet tabs = new TabSheet();
		
		Component nameField = fieldCreator.createComponentByPropertyID("name", true);
		Component headerField = fieldCreator.createComponentByPropertyID("header", true);
		Component footerField = fieldCreator.createComponentByPropertyID("footer", true);
		
		appFormLayout = createVerticalLayout();
		appFormLayout.addComponent(nameField);
		appFormLayout.addComponent(headerField);
		appFormLayout.addComponent(footerField);
		
		// The Tab handles are kept so that setSectionsVisible and setQuestionsVisible can hide
		// whole tabs later.
		tabs.addTab(appFormLayout, getProxy().getTranslation("GENERAL_A_1ST"));
		tabSections = tabs.addTab(sectionsLayout = createVerticalLayout(), getProxy().getTranslation("STC_APPFORM_SECTIONS"));
		tabQuestions = tabs.addTab(questionsLayout = createVerticalLayout(), getProxy().getTranslation("QUESTION_NP"));
		
		questionsLayout.setSpacing(true);
		questionsLayout.setMargin(true);
		
		return tabs;
	}	

	/**
	 * Common container for each tab: margin, spacing and the light blue background style.
	 */
	private VerticalLayout createVerticalLayout() {
		VerticalLayout result = new VerticalLayout();
		result.setMargin(true);
		result.setSpacing(true);
		StyleGenerator.getInstance().addStyle(result, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		
		return result;
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);		
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

	@Override
	public void setSectionsVisible(boolean visible) {
		tabSections.setVisible(visible);		
	}

	@Override
	public void setQuestionsVisible(boolean visible) {
		tabQuestions.setVisible(visible);		
	}

	@Override
	public AppFormSectionsTablePresenter addSectionsPresenter(ProxyData proxyData, ScAppForm appForm, String addButtonId, boolean addInsertButton) {
		// Each table gets a private bus that the table view posts to and the table presenter
		// listens on. The presenter also receives this view's presenter bus as its global bus, so
		// forwarded selection events reach the form's presenter.
		EventBus localEventBus = new EventBus();
		AppFormSectionsTableViewImpl tableView = new AppFormSectionsTableViewImpl(localEventBus, getProxy());
		AppFormSectionsTablePresenter tablePresenter = new AppFormSectionsTablePresenter(getPresenterEventBus(), localEventBus, proxyData, tableView, appForm);
		
		if(addInsertButton) {
			// Posts on the presenter bus with addButtonId, letting the form's presenter tell this
			// insert button apart from the one in the questions tab.
			InsertButton addButton = new InsertButton(getPresenterEventBus(), proxyData.getTranslation("STC_ADD_APPFORM_SECTION"), addButtonId);
			tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addButton);
		}
		
		sectionsLayout.addComponent(tableView.getLazyCustomTable());
		
		return tablePresenter;
	}

	@Override
	public AppFormQuestionsTablePresenter addQuestionsPresenter(ProxyData proxyData, ScAppForm appForm, ScAppFormQuestion questionFilter, String addButtonId, boolean addInsertButton) {
		// Works like addSectionsPresenter, except that the table presenter also receives
		// questionFilter, which narrows the rows it queries.
		EventBus localEventBus = new EventBus();
		AppFormQuestionsTableViewImpl tableView = new AppFormQuestionsTableViewImpl(localEventBus, getProxy());
		AppFormQuestionsTablePresenter tablePresenter = new AppFormQuestionsTablePresenter(getPresenterEventBus(), localEventBus, proxyData, tableView, appForm, questionFilter);
		
		if(addInsertButton) {
			InsertButton addButton = new InsertButton(getPresenterEventBus(), proxyData.getTranslation("STC_ADD_APPFORM_QUESTION"), addButtonId);
			tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addButton);
		}
		
		questionsLayout.addComponent(tableView.getLazyCustomTable());
		
		return tablePresenter;
	}

	@Override
	public void showAppFormSectionInsertFormView(ScAppFormSection appFormSection) {
		getProxy().getViewShower().showSTCAppFormSectionFormView(getPresenterEventBus(), appFormSection);
	}

	@Override
	public void showAppFormQuestionInsertFormView(ScAppFormQuestion appFormQuestion, ScAppForm appForm) {
		getProxy().getViewShower().showSTCAppFormQuestionFormView(getPresenterEventBus(), appFormQuestion, appForm);
	}

	@Override
	public void showSTCApplicationFormView(ScAppForm appForm, ScEvent event, ScEventParticipant participant, boolean testMode) {
		getProxy().getViewShower().showSTCApplicationFormView(getPresenterEventBus(), appForm, event, participant, testMode);		
	}

	@Override
	public void initSectionFilter(ScAppFormQuestion filterQuestion, Map<String, ListDataSource<?>> filterDataSourceMap) {
		// Uses its own field group on filterQuestion, so the section choice is bound to the filter
		// bean rather than to the edited form; filterDataSourceMap supplies the combo's options.
		formQuestion = getProxy().getWebUtilityManager().createFormForBean(ScAppFormQuestion.class, filterQuestion);
		fieldCreatorQuestion = new FieldCreator<>(ScAppFormQuestion.class, formQuestion, filterDataSourceMap, getPresenterEventBus(), filterQuestion, getProxy().getFieldCreatorProxyData());
		sectionCombo = fieldCreatorQuestion.createComponentByPropertyID("scAppFormSection", true);
		// Drops any validators the field creator attached, so the filter combo is not checked like
		// an edit field.
		formQuestion.getField("scAppFormSection").removeAllValidators();
		// The combo is appended to the end of the questions tab, after whatever was added there
		// before.
		questionsLayout.addComponent(sectionCombo);
	}

	@Override
	public void refreshSectionFilterData(ScAppFormQuestion filterQuestion, Map<String, ListDataSource<?>> filterDataSourceMap) {
		// Does nothing until initSectionFilter has created formQuestion.
		if(formQuestion != null) {
			// A fresh field creator carries the new option map; the stored fieldCreatorQuestion is
			// left unchanged.
			FieldCreator<ScAppFormQuestion> localFieldCreator = new FieldCreator<>(ScAppFormQuestion.class, formQuestion, filterDataSourceMap, getPresenterEventBus(), filterQuestion, getProxy().getFieldCreatorProxyData());
			Component oldSectionCombo = sectionCombo;
			// The old field is unbound from the property before a new field for scAppFormSection
			// is created against the same field group.
			formQuestion.unbind(formQuestion.getField("scAppFormSection"));
			sectionCombo = localFieldCreator.createComponentByPropertyID("scAppFormSection", true);
			// Swaps the combo in the same spot inside the questions tab, so the layout order is
			// kept.
			questionsLayout.replaceComponent(oldSectionCombo, sectionCombo);
		}
	}
	
}
