/*
 * Builds the topic-department window in two bordered sections: a topic selector above the table of
 * departments linked to that topic, and a description filter above a table of departments to pick
 * from. Two bean forms with field creators back the selector and the filter. Each form is bound to
 * a filter bean passed to init, and both share one data source map. Typing in the filter posts a
 * TextValueChangeEvent on the presenter event bus. The tables change only through the update
 * methods, which need init to have run first.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.VTopicDepartment;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class TopicDepartmentViewImpl extends BaseViewWindowImpl implements TopicDepartmentView{

	/**
	 * Form and field creator for the topic filter; the topic selector is built from them.
	 */
	private BeanFieldGroup<VTopicDepartment> topicDepartmentForm;
	private FieldCreator<VTopicDepartment> topicDepartmentFieldCreator;
	/**
	 * Form and field creator for the department filter; the description field is built from them.
	 */
	private BeanFieldGroup<Ndepartment> departmentFilterDataForm;
	private FieldCreator<Ndepartment> departmentFilterDataFieldCreator;

	private CustomTable<VTopicDepartment> topicDepartmentTable;
	private CustomTable<Ndepartment> departmentFilteredTable;

	private VerticalLayout topicDepartmentContent;
	private VerticalLayout departmentFilterContent;
	
	public TopicDepartmentViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VTopicDepartment topicDepartmentFilterData, Ndepartment departmentFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// The forms come first because initLayout asks both field creators for components;
		// reversing the calls fails with a NullPointerException.
		initFormsAndFieldCreators(topicDepartmentFilterData, departmentFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VTopicDepartment topicDepartmentFilterData, Ndepartment departmentFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		topicDepartmentForm = getProxy().getWebUtilityManager().createFormForBean(VTopicDepartment.class, topicDepartmentFilterData);
		topicDepartmentFieldCreator = new FieldCreator<>(VTopicDepartment.class, topicDepartmentForm, dataSourceMap, getPresenterEventBus(),
				topicDepartmentFilterData, getProxy().getFieldCreatorProxyData());
		
		departmentFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(Ndepartment.class, departmentFilterData);
		departmentFilterDataFieldCreator = new FieldCreator<>(Ndepartment.class, departmentFilterDataForm, dataSourceMap, getPresenterEventBus(),
				departmentFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		topicDepartmentContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		topicDepartmentContent.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// The selector is added before the table, so it sits above the table in the section.
		createNavigationContent();
		createTopicDepartmentContent();
		getLayout().addComponent(topicDepartmentContent);

		departmentFilterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		departmentFilterContent.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		createDepartmentFilterContent();
		createDepartmentTableFilteredContent();
		getLayout().addComponent(departmentFilterContent);
	}

	private void createNavigationContent() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setSpacing(true);
		
		// This creator was given the presenter event bus, and the presenter reloads the linked
		// departments when a FormFieldValueChangedEvent for "nntopic" arrives.
		Component nntopicField = topicDepartmentFieldCreator.createComponentByPropertyID("nntopic");
		navigationLayout.addComponent(nntopicField);
		
		topicDepartmentContent.addComponent(navigationLayout);
	}
	
	private void createTopicDepartmentContent() {
		// Rows are keyed by "id", the same value the presenter uses to delete a link.
		topicDepartmentTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VTopicDepartment.class, "id");
		topicDepartmentTable.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		topicDepartmentTable.setCaption(getProxy().getTranslation("DEPARTMENT_NP"));
		topicDepartmentTable.setPageLength(10);
		topicDepartmentContent.addComponent(topicDepartmentTable);
		
		// The generator gets the presenter event bus; the presenter deletes a link when a
		// ColumnDeleteButtonClickedEvent carrying a VTopicDepartment reaches that bus.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));
		topicDepartmentTable.addExtraColumns(new TableExtraColumn[]{deleteExtraColumn});
		topicDepartmentContent.addComponent(topicDepartmentTable);
	}
	
	private void createDepartmentFilterContent() {
		// The cast assumes the creator returns a TextField for "opis"; any other component throws
		// ClassCastException.
		TextField opisFilterField = (TextField) departmentFilterDataFieldCreator.createComponentByPropertyID("opis");
		opisFilterField.setWidth(200f, Sizeable.Unit.POINTS);
		// The 80 ms text change timeout limits how often typing reaches the listener, and so how
		// often the presenter queries the department list again.
		opisFilterField.setTextChangeTimeout(80);
		opisFilterField.addTextChangeListener(departmentFilterTextChangeListener);
		departmentFilterContent.addComponent(opisFilterField);
	}
	
	private FieldEvents.TextChangeListener departmentFilterTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			// "opis" must equal the property id the presenter checks, after trimming and
			// upper-casing, or typing has no effect.
			getPresenterEventBus().post(new TextValueChangeEvent("opis", event.getText()));
		}
	};
	
	private void createDepartmentTableFilteredContent() {
		// Rows are keyed by "sifra", the department code the presenter reads when a left click on
		// a row links that department to the selected topic.
		departmentFilteredTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Ndepartment.class, "sifra");
		departmentFilteredTable.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		departmentFilteredTable.setCaption(getProxy().getTranslation("DEPARTMENT_NP"));
		departmentFilteredTable.setPageLength(10);
		departmentFilterContent.addComponent(departmentFilteredTable);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		// Unlike the other messages, notifications skip the window manager and appear as a Vaadin
		// tray notification.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void updateTopicDepartmentTableData(List<VTopicDepartment> topicDepartmentList) {
		// Replaces the table contents with the given list; the view keeps no list of its own.
		topicDepartmentTable.getTcHelper().updateData(topicDepartmentList);
	}
	
	@Override
	public void updateDepartmentFilteredTableData(List<Ndepartment> departmentList) {
		departmentFilteredTable.getTcHelper().updateData(departmentList);
	}
}
