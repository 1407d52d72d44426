/*
 * Fixed table of 30 versions, each with two size pairs and an error-correction block layout. The
 * constructor derives totalCodewords from that layout. VERSIONS holds versionNumber n at index n -
 * 1, so a version's entry can be read by index.
 */
package app.qrcode;

@SuppressWarnings("unused")
public final class VersionInfo {
    /**
     * Entries 1 to 24 have equal width and height, entries 25 to 30 do not, and only version 24
     * uses the two-group EcBlocks constructor.
     */
    public static final VersionInfo[] VERSIONS = new VersionInfo[] {
        new VersionInfo(1, 10, 10, 8, 8, new EcBlocks(5, new BlockGroup(1, 3))),
        new VersionInfo(2, 12, 12, 10, 10, new EcBlocks(7, new BlockGroup(1, 5))),
        new VersionInfo(3, 14, 14, 12, 12, new EcBlocks(10, new BlockGroup(1, 8))),
        new VersionInfo(4, 16, 16, 14, 14, new EcBlocks(12, new BlockGroup(1, 12))),
        new VersionInfo(5, 18, 18, 16, 16, new EcBlocks(14, new BlockGroup(1, 18))),
        new VersionInfo(6, 20, 20, 18, 18, new EcBlocks(18, new BlockGroup(1, 22))),
        new VersionInfo(7, 22, 22, 20, 20, new EcBlocks(20, new BlockGroup(1, 30))),
        new VersionInfo(8, 24, 24, 22, 22, new EcBlocks(24, new BlockGroup(1, 36))),
        new VersionInfo(9, 26, 26, 24, 24, new EcBlocks(28, new BlockGroup(1, 44))),
        new VersionInfo(10, 32, 32, 14, 14, new EcBlocks(36, new BlockGroup(1, 62))),
        new VersionInfo(11, 36, 36, 16, 16, new EcBlocks(42, new BlockGroup(1, 86))),
        new VersionInfo(12, 40, 40, 18, 18, new EcBlocks(48, new BlockGroup(1, 114))),
        new VersionInfo(13, 44, 44, 20, 20, new EcBlocks(56, new BlockGroup(1, 144))),
        new VersionInfo(14, 48, 48, 22, 22, new EcBlocks(68, new BlockGroup(1, 174))),
        new VersionInfo(15, 52, 52, 24, 24, new EcBlocks(42, new BlockGroup(2, 102))),
        new VersionInfo(16, 64, 64, 14, 14, new EcBlocks(56, new BlockGroup(2, 140))),
        new VersionInfo(17, 72, 72, 16, 16, new EcBlocks(36, new BlockGroup(4, 92))),
        new VersionInfo(18, 80, 80, 18, 18, new EcBlocks(48, new BlockGroup(4, 114))),
        new VersionInfo(19, 88, 88, 20, 20, new EcBlocks(56, new BlockGroup(4, 144))),
        new VersionInfo(20, 96, 96, 22, 22, new EcBlocks(68, new BlockGroup(4, 174))),
        new VersionInfo(21, 104, 104, 24, 24, new EcBlocks(56, new BlockGroup(6, 136))),
        new VersionInfo(22, 120, 120, 18, 18, new EcBlocks(68, new BlockGroup(6, 175))),
        new VersionInfo(23, 132, 132, 20, 20, new EcBlocks(62, new BlockGroup(8, 163))),
        new VersionInfo(24, 144, 144, 22, 22, new EcBlocks(new BlockGroup(8, 156), new BlockGroup(2, 155))),
        new VersionInfo(25, 8, 18, 6, 16, new EcBlocks(7, new BlockGroup(1, 5))),
        new VersionInfo(26, 8, 32, 6, 14, new EcBlocks(11, new BlockGroup(1, 10))),
        new VersionInfo(27, 12, 26, 10, 24, new EcBlocks(14, new BlockGroup(1, 16))),
        new VersionInfo(28, 12, 36, 10, 16, new EcBlocks(18, new BlockGroup(1, 22))),
        new VersionInfo(29, 16, 36, 14, 16, new EcBlocks(24, new BlockGroup(1, 32))),
        new VersionInfo(30, 16, 48, 14, 22, new EcBlocks(28, new BlockGroup(1, 49)))
        };

    public final int versionNumber;
    public final int width;
    public final int height;
    public final int dataWidth;
    public final int dataHeight;
    public final EcBlocks ecBlocks;
    /**
     * Sum over all groups of blockCount times the data plus error-correction codewords per block.
     */
    public final int totalCodewords;

    /**
     * Values are stored without checks; ecb must be non-null because its groups are read here.
     */
    public VersionInfo(int versionNumber, int width, int height, int dataWidth, int dataHeight, EcBlocks ecb) {
        this.versionNumber = versionNumber;
        this.width = width;
        this.height = height;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.ecBlocks = ecb;

        // Total codewords: data plus error correction codewords of every block in every group.
        int total = 0;
        BlockGroup[] ecbArray = ecb.groups;
        for (BlockGroup ecBlock : ecbArray) {
            int ecCodewords = ecb.ecCodewordsPerBlock;
            // Example: version 1 gives 1 * (3 + 5) = 8, version 15 gives 2 * (102 + 42) = 288, and
            // version 24 gives 8 * (156 + 62) + 2 * (155 + 62) = 2178.
            total += ecBlock.blockCount * (ecBlock.dataCodewords + ecCodewords);
        }
        this.totalCodewords = total;
    }

    /**
     * Error-correction codeword count per block, shared by every group in groups.
     */
    public static final class EcBlocks {
        public final int ecCodewordsPerBlock;
        public final BlockGroup[] groups;

        /**
         * Single-group layout with the given per-block count.
         */
        public EcBlocks(int ecCodewordsPerBlock, BlockGroup group) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.groups = new BlockGroup[] { group };
        }

        /**
         * Two-group layout whose per-block count is fixed at 62 rather than passed in.
         */
        public EcBlocks(BlockGroup group1, BlockGroup group2) {
            this.ecCodewordsPerBlock = 62;
            this.groups = new BlockGroup[] { group1, group2 };
        }
    }

    /**
     * One group of blockCount blocks, each holding dataCodewords data codewords.
     */
    public static final class BlockGroup {

        public final int blockCount;
        public final int dataCodewords;

        public BlockGroup(int blockCount, int dataCodewords) {
            this.blockCount = blockCount;
            this.dataCodewords = dataCodewords;
        }
    }

    @Override
    public final String toString() {
        return String.valueOf(this.versionNumber);
    }
}
