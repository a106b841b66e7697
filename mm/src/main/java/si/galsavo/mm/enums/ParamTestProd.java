/*
 * Environment switch coded by name; fromCode falls back to TEST, so only an exact PRODUCTION code
 * makes isProduction true.
 */
package si.galsavo.mm.enums;

public enum ParamTestProd {
	TEST,
	PRODUCTION;

	public String getCode() {
		return name();
	}

	public static ParamTestProd fromCode(String code) {
		for (ParamTestProd value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return TEST;
	}

	public boolean isProduction() {
		return this == PRODUCTION;
	}
}
