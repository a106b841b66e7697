/*
 * Vaadin window that renders the MarinaEvent form. init binds the entity into a BeanFieldGroup and
 * builds each field through a FieldCreator that also gets the combo data sources and the presenter
 * bus. It then lays the fields out in a two-column grid, with cancel, show-questionnaires and
 * confirm buttons below. The setters the presenter calls look fields up in the field group by
 * property id, so they only work after init. The buttons and the field creator are handed the
 * presenter event bus, where the presenter's handlers listen; child windows open through the
 * proxy's view shower.
 */
package si.galsavo.mmweb.views.event;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PreliminaryReceptionEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MarinaEventFormViewImpl extends BaseViewWindowImpl implements MarinaEventFormView {

	private BeanFieldGroup<MarinaEvent> marinaEventForm;
	private FieldCreator<MarinaEvent> marinaEventFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	private TableButton showQuestionariesButton;
	
	public MarinaEventFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MarinaEvent marinaEvent, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which asks the creator for
		// every component.
		initFormsAndFieldCreators(marinaEvent, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MarinaEvent marinaEvent, Map<String, ListDataSource<?>> dataSourceMap) {
		// The same field group is passed to the creator, and the setters below look fields up in
		// that group by property id.
		marinaEventForm = getProxy().getWebUtilityManager().createFormForBean(MarinaEvent.class, marinaEvent);
		
		marinaEventFieldCreator = new FieldCreator<>(MarinaEvent.class, marinaEventForm, dataSourceMap, getPresenterEventBus(),
				marinaEvent, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The layout below fills columns 0 to 1 and rows 0 to 5, six rows for these two columns,
		// so adding a row means growing this grid.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		// Undefined size lets the grid take the size of its contents instead of the window's.
		contentGrid.setSizeUndefined();
		
		// Each property id must match a MarinaEvent property; combo fields find their data source
		// in the map under the same id.
		Component titleField = marinaEventFieldCreator.createComponentByPropertyID("title");
		titleField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component dateFromField = marinaEventFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = marinaEventFieldCreator.createComponentByPropertyID("dateTo");
		Component codeReferralField = marinaEventFieldCreator.createComponentByPropertyID("codeReferral");
		Component defaultQuestionnaireField = marinaEventFieldCreator.createComponentByPropertyID("defaultQuestionnaire");
		Component descriptionField = marinaEventFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Description and additional info are full width and a fixed 100 points tall.
		descriptionField.setHeight(100, Sizeable.Unit.POINTS);
		Component additionalInfoField = marinaEventFieldCreator.createComponentByPropertyID("additionalInfo");
		additionalInfoField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		additionalInfoField.setHeight(100, Sizeable.Unit.POINTS);
		Component dynamicQuestionnaireField = marinaEventFieldCreator.createComponentByPropertyID("dynamicQuestionnaire");
		Component activeField = marinaEventFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		// The five-argument addComponent spans column 0 to column 1, so title, description and
		// additional info take whole rows.
		contentGrid.addComponent(titleField, 0, row , 1, row);
		row++;
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(dateToField, 1, row);
		row++;
		contentGrid.addComponent(codeReferralField, 0, row);
		contentGrid.addComponent(defaultQuestionnaireField, 1, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(additionalInfoField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(dynamicQuestionnaireField, 0, row);
		contentGrid.addComponent(activeField, 1, row);

		// The button only posts the event; the presenter decides which manager view to open from
		// dynamicQuestionnaire.
		showQuestionariesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_QUESTIONNAIRES"),
				new PreliminaryReceptionEvents.ShowPreliminaryReceptionManagerViewEvent());
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.CONFIRM);
		// The questionnaires button sits right after cancel in the common button row.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, showQuestionariesButton);
		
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
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setTitleFieldInputRequired() {
		// Required marking goes through the utility manager on the field bound to "title"; the two
		// date setters below do the same for their fields.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(marinaEventForm.getField("title"));
	}

	@Override
	public void setDateFromFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(marinaEventForm.getField("dateFrom"));
	}

	@Override
	public void setDateToFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(marinaEventForm.getField("dateTo"));
	}

	@Override
	public void setShowQuestionariesButtonEnabled(boolean enabled) {
		showQuestionariesButton.setEnabled(enabled);
	}

	@Override
	public void setDefaultQuestionnaireFieldVisible(boolean visible) {
		// Hides or shows the bound field only; its value is left unchanged.
		marinaEventForm.getField("defaultQuestionnaire").setVisible(visible);
	}

	/**
	 * Expects the creator to have made defaultQuestionnaire as a BasicComboBox, otherwise the cast
	 * throws ClassCastException; the presenter passes null to clear it.
	 */
	@Override
	public void setDefaultQuestionnaireFieldValue(Long value) {
		((BasicComboBox) marinaEventForm.getField("defaultQuestionnaire")).selectValueById(value);
	}
	
	@Override
	public void showPreliminaryReceptionManagerView(VPrespr presprFilterData) {
		getProxy().getViewShower().showPreliminaryReceptionManagerView(getPresenterEventBus(), presprFilterData);
	}

	@Override
	public void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		getProxy().getViewShower().showQuestionnaireAnswerMasterManagerView(getPresenterEventBus(), questionnaireAnswerMasterFilterData);
	}
}
