/*
 * Window view that lists the answers of one question in a paged table whose rows can be dragged to
 * reorder them. The constructor builds a bordered one-cell grid holding a vertical layout with a
 * hint label. addAnswersTable then creates the table view and its presenter, puts an insert button
 * before the page navigation and appends the table to that layout. Dropping one row onto another
 * moves nothing locally: the drop handler only posts an event with both item IDs on the presenter
 * event bus. The other methods forward captions, notifications, errors, dialogs and the answer
 * form through the proxy's managers.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.DataBoundTransferable;
import com.vaadin.event.dd.DragAndDropEvent;
import com.vaadin.event.dd.DropHandler;
import com.vaadin.event.dd.acceptcriteria.AcceptCriterion;
import com.vaadin.event.dd.acceptcriteria.And;
import com.vaadin.event.dd.acceptcriteria.ClientSideCriterion;
import com.vaadin.event.dd.acceptcriteria.SourceIs;
import com.vaadin.ui.AbstractSelect;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AnswersViewImpl extends BaseViewWindowImpl implements AnswersView {

	private GridLayout mainLayout;
	private VerticalLayout vLayout;
	/**
	 * Set by addAnswersTable; the drop handler's accept criterion reads it when asked, so it names
	 * the table from the most recent call.
	 */
	private CustomTable<ScQuestionAnswer> table;

	public AnswersViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		mainLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		mainLayout.setSpacing(true);
		mainLayout.setMargin(true);

		vLayout = new VerticalLayout();
		vLayout.setSpacing(true);

		vLayout.addComponent(new Label(getProxy().getTranslation("STC_DRAG_TO_REARRANGE")));

		mainLayout.addComponent(vLayout, 0, 0);

		getLayout().addComponent(mainLayout);
	}

	@Override
	public void closeView() {
		close();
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
	public AnswersTablePresenter addAnswersTable(ProxyData proxyData, ScQuestion question) {
		// The table view and its presenter share this new private bus, while the insert button and
		// drop events use the window's presenter bus.
		EventBus localEventBus = new EventBus();
		AnswersTableViewImpl tableView = new AnswersTableViewImpl(localEventBus, getProxy());
		AnswersTablePresenter tablePresenter = new AnswersTablePresenter(getPresenterEventBus(), localEventBus, proxyData, tableView, question);

		InsertButton addButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("STC_ADD_QUESTION_ANSWER"));
		tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addButton);

		table = tableView.getLazyCustomTable().getCustomTable();

		// Turns off header sorting, makes whole rows draggable and routes drops to
		// tableDropHandler; table is already set above because the handler's criterion reads it.
		tableView.getLazyCustomTable().getCustomTable().setSortEnabled(false);
		tableView.getLazyCustomTable().getCustomTable().setDragMode(Table.TableDragMode.ROW);
		tableView.getLazyCustomTable().getCustomTable().setDropHandler(tableDropHandler);

		vLayout.addComponent(tableView.getLazyCustomTable());

		tableView.getLazyCustomTable().setSizeFull();

		return tablePresenter;
	}

	@Override
	public void showAnswerInsertFormView(ScQuestionAnswer answer) {
		getProxy().getViewShower().showSTCAnswerFormView(getPresenterEventBus(), answer);
	}

	private DropHandler tableDropHandler = new DropHandler() {

		@Override
		public AcceptCriterion getAcceptCriterion() {
			// Accepts only drags that start in the stored table and are over any of its items,
			// checked on the client before drop is called.
			return new And(new ClientSideCriterion[]{new SourceIs(new Component[]{table}), AbstractSelect.AcceptItem.ALL});
		}

		@Override
		public void drop(DragAndDropEvent event) {
			DataBoundTransferable source = (DataBoundTransferable) event.getTransferable();
			AbstractSelect.AbstractSelectTargetDetails target = (AbstractSelect.AbstractSelectTargetDetails) event.getTargetDetails();

			// Posts nothing when the row is dropped on itself or outside any row (item over is
			// null); otherwise the source and target IDs go to listeners on the presenter bus.
			if (source.getItemId() != target.getItemIdOver() && target.getItemIdOver() != null) {
				getPresenterEventBus().post(new STCEvents.QuestionAnswerDragDropEvent()
						.setSourceItemId(source.getItemId())
						.setTargetItemId(target.getItemIdOver()));
			}
		}
	};
}
