package unnamed;

import com.alibaba.dingtalk.telebase.models.NavToJoinConfRoomCodeParams;

/** Turns a room-code request of another module into join parameters. */
public final class JoinConfParamsConverter {
    private JoinConfParamsConverter() {
    }

    public static JoinConfParams convert(NavToJoinConfRoomCodeParams params) {
        JoinConfParams join = new JoinConfParams();
        if (params != null) {
            join.confCode = params.roomCode;
            join.source = params.source;
        }
        return join;
    }
}
