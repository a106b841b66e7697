/*
 * Builds the note form window. init binds the given Privezibelezke to a bean field group, creates
 * the belezka, hidden and veljavna fields from it, and lays them out above the common buttons and
 * a create-activity button. Every user action leaves the window as an event on the presenter bus,
 * and the window manager and view shower get that bus for warnings, questions and the activity
 * form. The remaining methods act only on what init created, so init must run first.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthNoteFormViewImpl extends BaseViewWindowImpl implements BerthNoteFormView {

	private BeanFieldGroup<Privezibelezke> priveziBelezkeForm;
	private FieldCreator<Privezibelezke> priveziBelezkeFieldCreator;
	
	private ControlButton createActivityFromNoteButton;
	
	public BerthNoteFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 500);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Privezibelezke priveziBelezke, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(priveziBelezke, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Privezibelezke priveziBelezke, Map<String, ListDataSource<?>> dataSourceMap) {
		// dataSourceMap may be null; the note form presenter passes null.
		priveziBelezkeForm = getProxy().getWebUtilityManager().createFormForBean(Privezibelezke.class, priveziBelezke);
		priveziBelezkeFieldCreator = new FieldCreator<>(Privezibelezke.class, priveziBelezkeForm, dataSourceMap, 
				getPresenterEventBus(), priveziBelezke, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 2, getProxy().getStyleGenerator());
		mainContentGrid.setSizeFull();
		
		Component belezkaField = priveziBelezkeFieldCreator.createComponentByPropertyID("belezka");
		belezkaField.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		belezkaField.setHeight(150F, Sizeable.Unit.POINTS);
		Component hiddenField = priveziBelezkeFieldCreator.createComponentByPropertyID("hidden");
		Component veljavnaField = priveziBelezkeFieldCreator.createComponentByPropertyID("veljavna");
		
		int row = 0;
		// Row 0 holds belezka spanning columns 0 to 2, the full width. Row 1 holds hidden in
		// column 0 and veljavna in column 1, aligned bottom-left in its cell.
		mainContentGrid.addComponent(belezkaField, 0, row, 2, row);
		row++;
		mainContentGrid.addComponent(hiddenField, 0, row);
		mainContentGrid.addComponent(veljavnaField, 1, row);
		mainContentGrid.setComponentAlignment(veljavnaField, Alignment.BOTTOM_LEFT);
		
		// A click posts CreateActivityFromNoteEvent on the presenter bus, where the presenter
		// replies with a yes/no/cancel question. The button is placed right after the common
		// Cancel button.
		createActivityFromNoteButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_ACTIVITY"), new BerthNoteEvents.CreateActivityFromNoteEvent());
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createActivityFromNoteButton);
		
		// The grid goes first and the button row below it, both in the window's own layout.
		getLayout().addComponents(new Component[]{mainContentGrid, commonButtonsLayout});
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showQuestion(DialogType dialogType, String question, String senderID) {
		// The senderID goes with the dialog so that the presenter can tell which question a
		// DialogButtonClickedEvent answers.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), dialogType, Severity.QUESTION, question, true, senderID);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setBelezkaFieldInputRequired() {
		// Uses the field the group bound for belezka, which exists only after init.
		priveziBelezkeFieldCreator.setInputRequiredForField(priveziBelezkeForm.getField("belezka"));
	}
	
	@Override
	public void setCreateActivityFromNoteButtonVisible(boolean visible) {
		createActivityFromNoteButton.setVisible(visible);
	}
	
	@Override
	public void showOwnerActivityFormView(Long idCompany, Activity activity) {
		getProxy().getViewShower().showOwnerActivityFormView(getPresenterEventBus(), idCompany, activity);
	}
}
