package unnamed;

import org.apache.commons.math3.exception.DimensionMismatchException;
import org.apache.commons.math3.linear.RealVector;

/**
 * A linear operator that maps a <code>RealVector</code> to another <code>RealVector</code>.
 * The transpose operation is optional and unsupported by default.
 */
public abstract class LinearOperator {

    /**
     * Returns <tt>L*x</tt>, where x is a test vector
     */
    public abstract RealVector operate(RealVector x) throws DimensionMismatchException;

    /**
     * Returns <code>true</code> if the transpose operation is defined
     */
    public boolean isTransposable() {
        return false;
    }

    /**
     * Returns <tt>L<sup>T</sup>*x</tt>, where x is a test vector
     */
    public RealVector operateTranspose(RealVector x) throws DimensionMismatchException, UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    /**
     * @return the number of rows of this operator
     */
    public abstract int getRowDimension();

    /**
     * @return the number of columns of this operator
     */
    public abstract int getColumnDimension();
}
