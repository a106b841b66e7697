/*
 * Window form that edits a Section through a Vaadin BeanFieldGroup. Fields come from a
 * FieldCreator that is bound to the same bean and form. init builds the form and field creator
 * first, then lays out name, section text, repeatable questions and active flag in a grid,
 * followed by the common confirm and cancel buttons. Those buttons post their click events on the
 * presenter bus, where SectionFormPresenter handles them.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Section;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SectionFormViewImpl extends BaseViewWindowImpl implements SectionFormView {

	/**
	 * Set by init; setNameFieldInputRequired reads it, so it must not be called before init.
	 */
	private BeanFieldGroup<Section> sectionForm;
	
	private FieldCreator<Section> sectionFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public SectionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Section section, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the layout, because initLayout creates its fields through the
		// field creator bound to this form.
		initFormsAndFieldCreators(section, dataSourceMap);
		initLayout();
		
	}
	
	private void initFormsAndFieldCreators(Section section, Map<String, ListDataSource<?>> dataSourceMap) {
		sectionForm = getProxy().getWebUtilityManager().createFormForBean(Section.class, section);
		// The field creator shares the bean, the form and the presenter bus, so the fields it
		// builds edit this bean through this form.
		sectionFieldCreator = new FieldCreator<>(Section.class, sectionForm, dataSourceMap, getPresenterEventBus(),
				section, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid must be large enough for the cells used below: columns 0 to 1 and rows 0 to 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager()
				.createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component nameField = sectionFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component sectionField = sectionFieldCreator.createComponentByPropertyID("section");
		sectionField.setWidth(260, Sizeable.Unit.POINTS);
		sectionField.setHeight(50, Sizeable.Unit.POINTS);
		
		Component repeatableQuestions = sectionFieldCreator.createComponentByPropertyID("repeatableQuestions");

		Component actField = sectionFieldCreator.createComponentByPropertyID("act");

		int row = 0;
		
		// Spans columns 0 to 1 in row 0 so the name field fills the full grid width.
		contentGrid.addComponent(nameField, 0, row, 1, row);
		row++;
		// Row 1 also spans both columns; the text field is 260 by 50 points.
		contentGrid.addComponent(sectionField, 0, row, 1, row);
		row++;
		// Row 2 splits across the columns: repeatable questions in column 0, active flag in column
		// 1.
		contentGrid.addComponent(repeatableQuestions, 0, row);
		contentGrid.addComponent(actField, 1, row);

		// The bar sits below the grid; its confirm and cancel clicks reach the presenter as
		// ButtonConfirmClickedEvent and ButtonCancelClickedEvent.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponents(new Component[]{contentGrid, commonButtonsLayout});
		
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
		// Shown as a Vaadin tray notification directly, not through the window manager, so it
		// stays visible after the presenter closes the window.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);		
	}

	@Override
	public void closeView() {
		close();		
	}

	@Override
	public void setNameFieldInputRequired() {
		// Looks up the "name" field that initLayout created through the field creator; if init has
		// not run, the form is still null.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sectionForm.getField("name"));
	}	
	
}
