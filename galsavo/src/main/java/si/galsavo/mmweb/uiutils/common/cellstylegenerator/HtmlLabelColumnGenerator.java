/*
 * Fills a generated table column with HTML labels. Each row's item id is converted into a string
 * key, and the caption provider given to the constructor is asked for that key.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.google.common.eventbus.EventBus;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Label;
import com.vaadin.ui.Table;

import java.util.Objects;
import java.util.function.Function;

public class HtmlLabelColumnGenerator implements Table.ColumnGenerator {
	
	private EventBus eventBus;
	private String id;
	private Function<String, String> getCaptionProvider;
	
	public HtmlLabelColumnGenerator(EventBus eventBus, String id, Function<String, String> getCaption) {
		this.eventBus = eventBus;
		this.id = id;
		this.getCaptionProvider = getCaption;
	}

	@Override
	public Object generateCell(Table source, Object itemId, Object columnId) {
		Label label = null;
		if(itemId instanceof String){
			// String and Long item ids overwrite the id field, which is shared by all rows. An
			// item id of any other type reuses the id left over from the constructor or the
			// previous row.
			id = (String) itemId;
		}
		
		if(itemId instanceof Long){
			id = ((Long) itemId).toString();
		}
		
		String caption = getCaptionProvider.apply(id);
		// A null caption leaves the cell as a null component. A non-null caption is rendered as
		// HTML, and setStyleName(null) clears the label's style names.
		if(Objects.nonNull(caption)){
			label = new Label(caption, ContentMode.HTML);
			label.setStyleName(null);
		}
		return label;
	}
}
