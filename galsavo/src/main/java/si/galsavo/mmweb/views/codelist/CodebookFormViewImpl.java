/*
 * Builds a codebook record's form window. A bean form bound to the record feeds a FieldCreator,
 * which makes one component per codebook field id. The components go into a two-column bordered
 * grid, followed by the shared buttons layout. Warnings and notices go through the window manager,
 * and closing simply closes the window.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.List;
import java.util.Map;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Window with one field per CodebookField, two to a row, plus confirm and cancel buttons; the id field of an
 * existing record is read-only.
 */
public class CodebookFormViewImpl<T> extends BaseViewWindowImpl implements CodebookFormView<T> {

	private BeanFieldGroup<T> codebookForm;

	public CodebookFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Class<T> targetClass, T codebookRecord, boolean isInsert, List<CodebookField> codebookFields,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the record passed in, and FieldCreator below builds its components
		// from this form and the data sources.
		codebookForm = getProxy().getWebUtilityManager().createFormForBean(targetClass, codebookRecord);
		FieldCreator<T> fieldCreator = new FieldCreator<>(targetClass, codebookForm, dataSourceMap, getPresenterEventBus(),
				codebookRecord, getProxy().getFieldCreatorProxyData());
		// Rows are half the field count, rounded up: 5 fields give (5+1)/2 = 3 rows. Math.max
		// keeps one row when the list is empty, where the formula gives 0.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, Math.max(1, (codebookFields.size() + 1) / 2),
				getProxy().getStyleGenerator());
		int index = 0;
		for (CodebookField codebookField : codebookFields) {
			Component field = fieldCreator.createComponentByPropertyID(codebookField.getFieldId());
			if (codebookField.isIdField() && !isInsert) {
				field.setReadOnly(true);
			}
			// Fills left then right, row by row: index 2 (the third field) lands in column 0, row
			// 1.
			contentGrid.addComponent(field, index % 2, index / 2);
			index++;
		}
		// The grid goes first, then the buttons, which receive the same presenter bus this window
		// was built with.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
	public void closeView() {
		close();
	}
}
