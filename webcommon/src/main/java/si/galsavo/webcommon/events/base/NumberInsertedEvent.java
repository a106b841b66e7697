/*
 * Event carrying an inserted BigDecimal and its source id, keeping the number's scale as given.
 */
package si.galsavo.webcommon.events.base;

import java.math.BigDecimal;

public class NumberInsertedEvent {

	private String id;
	private BigDecimal number;

	public NumberInsertedEvent(String id, BigDecimal number) {
		this.id = id;
		this.number = number;
	}

	public String getId() {
		return id;
	}

	public BigDecimal getNumber() {
		return number;
	}

}
