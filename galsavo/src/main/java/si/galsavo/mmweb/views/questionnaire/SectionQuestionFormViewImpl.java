/*
 * Shows the section-question form as a Vaadin window. init binds the bean into a BeanFieldGroup
 * and builds each field through a FieldCreator, which is given the data sources, the presenter
 * event bus and the bean. It then lays the fields out in a two-column grid above cancel, delete
 * and confirm buttons. The later setters look up fields or buttons created by init, so they only
 * work after init has run.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SectionQuestion;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SectionQuestionFormViewImpl extends BaseViewWindowImpl implements SectionQuestionFormView {

	/**
	 * Created in init; every by-id setter looks its field up here, so calling one before init
	 * dereferences null.
	 */
	private BeanFieldGroup<SectionQuestion> sectionQuestionForm;
	private FieldCreator<SectionQuestion> sectionQuestionFieldCreator;
	/**
	 * Kept as a field because the presenter changes its visibility after the layout is built.
	 */
	private CustomCheckBox disableEmptySelectionField;
	private CommonButtonsLayout commonButtonsLayout;

	public SectionQuestionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SectionQuestion sectionQuestion, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sectionQuestion, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SectionQuestion sectionQuestion, Map<String, ListDataSource<?>> dataSourceMap) {
		sectionQuestionForm = getProxy().getWebUtilityManager().createFormForBean(SectionQuestion.class, sectionQuestion);
		sectionQuestionFieldCreator = new FieldCreator<>(SectionQuestion.class, sectionQuestionForm, dataSourceMap, getPresenterEventBus(),
				sectionQuestion, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by six rows, one row for each row placed below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());	
		// Each component is created from a property id, which must name a SectionQuestion property
		// that the field creator can build.
		Component questionField = sectionQuestionFieldCreator.createComponentByPropertyID("idQuestion");
		questionField.setWidth(260, Sizeable.Unit.POINTS);
		Component sortField = sectionQuestionFieldCreator.createComponentByPropertyID("sort");
		Component redirectUrlField = sectionQuestionFieldCreator.createComponentByPropertyID("redirectUrl");
		redirectUrlField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component inputRequiredField = sectionQuestionFieldCreator.createComponentByPropertyID("inputRequired");
		Component disableAfterInsertField = sectionQuestionFieldCreator.createComponentByPropertyID("disableAfterInsert");
		Component visibleField = sectionQuestionFieldCreator.createComponentByPropertyID("visible");
		Component portalField = sectionQuestionFieldCreator.createComponentByPropertyID("portal");
		// The cast assumes the field creator returns a CustomCheckBox for this property.
		disableEmptySelectionField = (CustomCheckBox) sectionQuestionFieldCreator.createComponentByPropertyID("disableEmptySelection");
		
		// Rows run from 0 to 5; the question and redirect URL fields span columns 0 to 1, and
		// paired checkboxes share a row.
		int row = 0;
		contentGrid.addComponent(questionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(sortField, 0, row);
		row++;
		contentGrid.addComponent(redirectUrlField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(inputRequiredField, 0, row);
		contentGrid.addComponent(disableAfterInsertField, 1, row);
		row++;
		contentGrid.addComponent(visibleField, 0, row);
		contentGrid.addComponent(portalField, 1, row);
		row++;
		contentGrid.addComponent(disableEmptySelectionField, 0, row);
		contentGrid.setComponentAlignment(inputRequiredField, Alignment.BOTTOM_LEFT);
		
		// The presenter subscribes to the cancel, delete and confirm clicked events that these
		// buttons are built for.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
		// The grid comes first and the buttons sit below it in the window layout.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setQuestionFieldInputRequired() {
		// Only the question dropdown gets the required marker.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sectionQuestionForm.getField("idQuestion"));
	}

	@Override
	public void setFieldEnabledById(String fieldID, boolean enabled) {
		sectionQuestionForm.getField(fieldID).setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// The delete button is looked up by type in the common layout on every call.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setDisableEmptySelectionFieldVisible(boolean visible) {
		disableEmptySelectionField.setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	/**
	 * Uses setConvertedValue so the yes/no string passes through the field's converter; the cast
	 * assumes the field for fieldID is a BasicCheckBox.
	 */
	@Override
	public void setCheckboxFieldValueById(String fieldID, String engStrYesNoValue) {
		((BasicCheckBox)sectionQuestionForm.getField(fieldID)).setConvertedValue(engStrYesNoValue);
	}

}
