package galois;

import androidx.appcompat.widget.j_2;

/**
 * This class contains the power and log table 
 * which is required to perform galois multiplication
 * in gf(929) group
 */
public final class PowerLogTable {
	
	public static final PowerLogTable instance = new PowerLogTable();
	public final int[] expTable;
	public final int[] logTable;
	public final j_2 zeroElement;
	public final j_2 oneElement;
	
	/**
	 * creates the power and log table
	 */
	public PowerLogTable(){
		expTable = new int[929];
		logTable = new int[929];
		
		int x = 1;
		for(int i = 0; i < 929; i++){
			// 3 is a primitive root of this field
			expTable[i] = x;
			// Each step multiplies by 3 mod 929, so expTable[i] is 3^i; the largest product 928*3
			// stays far within int range.
			x = (x * 3) % 929;
		}
		
		// Only 928 entries are needed because 3^928 wraps back to 1; logTable[0] stays 0 and must
		// never be read as a real log.
		for(int i = 0; i < 928; i++){
			logTable[expTable[i]] = i;
		}
		
		zeroElement = new j_2(this, new int[]{0});
		oneElement = new j_2(this, new int[]{1});
	}
	
	/**
	 * returns the inverse of the element
	 * @param element element for which the inverse should be computed
	 * @return inverseElement
	 */
	public final int inverse(final int element){
		if(element == 0){
			throw new ArithmeticException();
		}
		// a^-1 = 3^(928 - log a); for element 1 the index is 928, which holds 3^928 = 1.
		return expTable[929 - logTable[element] - 1];
	}
	
	/**
	 * computes the product of two elements in galois field
	 * using primitive root to make the computation fast
	 * using power and log table.
	 * @param a first element to multiply
	 * @param b second element to multiply
	 * @return product of the elements
	 */
	public final int multiply(final int a, final int b){
		// Zero has no logarithm, so it is handled before the table lookup.
		if(a == 0 || b == 0){
			return 0;
		}
		int loga = logTable[a]; 
		int logb = logTable[b];
		// Exponents add modulo 928, the order of the multiplicative group; for example 500 + 600
		// becomes 172.
		int logSum = (loga + logb)  % 928;
		return expTable[logSum];
	}

}
